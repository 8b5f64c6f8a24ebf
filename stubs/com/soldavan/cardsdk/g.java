package com.soldavan.cardsdk;

/**
 * Stand-in for the card SDK (vendor library, can't be had): its obfuscated write/read callback
 * (a write result, b card data, c error), kept under the name the screens use.
 */
public interface g {
    void a(int code, String json);

    void b(int code, String json);

    void c(int code, String json);
}
