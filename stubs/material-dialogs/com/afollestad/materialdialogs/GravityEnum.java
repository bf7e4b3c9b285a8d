// Stand-in for material-dialogs' GravityEnum: the gravity of a MaterialDialog's texts and buttons.
package com.afollestad.materialdialogs;

public enum GravityEnum {
    CENTER
}
