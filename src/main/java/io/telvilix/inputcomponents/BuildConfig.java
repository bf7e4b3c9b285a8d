package io.telvilix.inputcomponents;

public final class BuildConfig {
}
