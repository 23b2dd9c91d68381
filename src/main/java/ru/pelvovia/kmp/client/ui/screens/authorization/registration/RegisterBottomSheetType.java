/*
 * Lists the kinds of bottom sheet on the registration screen, each with a fixed title and body
 * text. Three entries carry both texts and three carry none.
 */
package ru.pelvovia.kmp.client.ui.screens.authorization.registration;

public enum RegisterBottomSheetType {
    questionMarkCompany("Название управляющей компании или ИНН организации", "\u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0443\u0437\u043d\u0430\u0442\u044c \u043a \u043a\u043aa\u043ao\u0439 y\u043fpa\u0432\u043b\u044f\u044e\u0449e\u0439 \u043ao\u043c\u043fa\u043d\u0438\u0438 o\u0442\u043doc\u0438\u0442c\u044f \u0412\u0430\u0448 \u0434o\u043c \u0432 \u043f\u043b\u0430\u0442\u0435\u0436\u043d\u043e\u0439 \u043a\u0432\u0438\u0442\u0430\u043d\u0446\u0438\u0438 \u0438\u043b\u0438 \u043e\u0431\u0449\u0435\u0434\u043e\u043c\u043e\u0432\u044b\u0445 \u043e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u044f\u0445."),
    questionMarkAccount("Лицевой счет", "Номер лицевого счета Вы можете посмотреть в платежной квитанции."),
    questionMarkPayer("Фамилия плательщика по ЛС", "Укажите фамилию или название организации, если плательщиком по лицевому счету является юридической лицо."),
    /**
     * The last three entries pass null for both title and body, so any code that shows their text
     * must handle null.
     */
    marketingOkay(null, null),
    marketingPersonal(null, null),
    userAgreement(null, null);

    public final String body;
    public final String title;

    /**
     * The parameters are title then body, the reverse of the field order, so swapping the
     * arguments in an entry would swap the texts.
     */
    RegisterBottomSheetType(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
