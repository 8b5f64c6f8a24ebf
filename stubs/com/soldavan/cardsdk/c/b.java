package com.soldavan.cardsdk.c;

/**
 * Stand-in for the card SDK (vendor library, can't be had): its second obfuscated callback, same
 * shape as com.soldavan.cardsdk.g.
 */
public interface b {
    void a(int code, String json);

    void b(int code, String json);

    void c(int code, String json);
}
