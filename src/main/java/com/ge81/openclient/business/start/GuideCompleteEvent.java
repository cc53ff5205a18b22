package com.ge81.openclient.business.start;

/**
 * Posted by the guide page's go-home button.
 */
public final class GuideCompleteEvent {
}
