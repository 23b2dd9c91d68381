/*
 * Pairs each consent kind, marketing or personal data, with a page address and a block class
 * string. Both values are fixed per constant and exposed as public final fields.
 */
package ru.pelvovia.kmp.client.ui.views.common.dialog;

public enum ConsentSheet {
    marketing("https://portal.example/marketing-consent", "marketing-consent"),
    personalData(
        "https://portal.example/marketing-personal-data-consent",
        "marketing-pd-consent");

    public final String url;
    public final String blockClass;

    ConsentSheet(String url, String blockClass) {
        this.url = url;
        this.blockClass = blockClass;
    }
}
