/*
 * Callbacks a contact screen implements so that loading, a focus result and contact rows, whether
 * paged, searched or appended, can be shown.
 */
package com.bradeno.tradeowner.contact.callback;

public interface ContactView {
    void showLoading();

    void showFocusResult(String msg, String json);

    void showContacts(String name, String phone, String status, String avatar);

    void showContactsPage(String name, String phone, String status, String avatar, boolean isSearch);

    void appendContacts(String name, String phone, String status, String avatar);
}
