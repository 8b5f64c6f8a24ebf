package com.bradeno.standin;

/**
 * Stand-in for the app's back end (no real server can be had): one part's group of paths.
 * Each part of the app adds its paths as its own class implementing this interface and names it
 * in StandInServer.ROUTES; the class registers its handlers on the server it is given.
 */
public interface Routes {

    void register(StandInServer server);
}
