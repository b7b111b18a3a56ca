/*
 * Declares an empty package-private class with no members.
 */
package com.alririo.currencyrate.yahoo;

class RateStub {
}
