/*
 * Enumerates chat group search types; supportGroup is the only constant.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group;

public enum ChatGroupSearchType {
    supportGroup
}
