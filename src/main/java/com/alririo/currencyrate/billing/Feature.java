/*
 * The unlockable features; each name serves as its preference key in Features.
 */
package com.alririo.currencyrate.billing;

/**
 * The features that a purchase unlocks.
 */
public enum Feature {
    PREMIUM
}
