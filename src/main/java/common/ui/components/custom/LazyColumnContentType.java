/*
 * An enum with a single constant, ignore, so it carries no choice between values.
 */
package common.ui.components.custom;

public enum LazyColumnContentType
{
    ignore;

    LazyColumnContentType() {
    }
}
