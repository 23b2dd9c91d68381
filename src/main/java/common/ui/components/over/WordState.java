/*
 * Marker type for word-document states: loading, HTML, raw bytes or failure.
 */
package common.ui.components.over;

public interface WordState {}
