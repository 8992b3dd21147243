/*
 * Chosen per call by whoever calls doHttp; HistoryOrderFragment uses GET.
 */
package com.evsatro.http;

/**
 * How a request made through doHttp is sent.
 */
public enum HttpMethod {
    GET, POST
}
