// Stand-in for the TalkingData analytics agent: no analytics server here, so it does nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {
    /**
     * Empty here, whereas TalkingData's agent records the event.
     */
    public static void onEvent(Context context, String eventId) {
    }
}
