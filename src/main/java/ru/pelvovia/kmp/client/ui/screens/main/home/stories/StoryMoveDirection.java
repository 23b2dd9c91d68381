/*
 * Names the two directions a story can move: backward and forward.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.stories;

public enum StoryMoveDirection {
    backward,
    forward
}
