/*
 * Holds the breaking news base URL, which the test reassigns to its local server.
 */
package com.ralvotor.whitelabel.entity;

public class AppConfiguration {
    public static String BREAKING_NEWS_URL = "http://localhost:8080/";
}
