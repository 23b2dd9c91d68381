package io.github.melmerex.vortex.model;

public interface ScreenModel {
}
