/*
 * Carries the outcome as plain public fields; nothing here checks their values.
 */
package com.ge81.openclient.business.event;

/**
 * Posted when a purchase made outside a screen completes; type 1 is a successful payment.
 */
public final class PaymentEvent {
    public int type;
    public int action;
    public String description;
}
