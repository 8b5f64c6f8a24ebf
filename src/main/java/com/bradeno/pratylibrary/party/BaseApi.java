/*
 * Gives every API subclass its own HttpClient2, reachable under two field names.
 */
package com.bradeno.pratylibrary.party;

import com.bradeno.pratylibrary.http.HttpClient2;

/**
 * Base Api
 */
public class BaseApi {

    HttpClient2 httpClient = new HttpClient2();
    HttpClient2 apiDispatcher = httpClient;

}
