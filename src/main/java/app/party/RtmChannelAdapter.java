/*
 * Base RTM channel listener whose callbacks do nothing by default. Member join and leave are the
 * hooks subclasses fill in; onReset has no @Override, so it is a hook of this class rather than of
 * the listener interface. The remaining channel events are swallowed here.
 */
package app.party;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

/**
 * No-op base for {@link io.agora.rtm.RtmChannelListener}.
 * Only the member join/leave callbacks and {@link #onReset()} can be overridden.
 */
public abstract class RtmChannelAdapter implements RtmChannelListener {

    public void onReset() {}

    @Override public void onMemberJoined(RtmChannelMember member) {}

    @Override public void onMemberLeft(RtmChannelMember member) {}

    @Override public final void onMemberCountUpdated(int count) {}

    @Override public final void onAttributesUpdated(List<RtmChannelAttribute> attributes) {}

    @Override public final void onBannedByServer() {}

    @Override public final void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {}
}
