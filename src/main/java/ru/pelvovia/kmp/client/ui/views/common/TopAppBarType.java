/*
 * Lists the kinds of top app bar: default_, home, myProfiles and companyDetails.
 */
package ru.pelvovia.kmp.client.ui.views.common;

public enum TopAppBarType {
    default_,
    home,
    myProfiles,
    companyDetails
}
