package com.soldavan.cardsdk;

/**
 * Stand-in for the card SDK (vendor library, can't be had): the read callback of AppContext.
 */
public interface CardCallback2 {
    void onCardResult(int event, String p);

    void onCardStatus(int action, String p);

    void onCardError(int error, String p);
}
