/*
 * Call control bar bound through a view binding when inflation finishes. The speak and louder
 * buttons take their selected state from VoiceCallManager's isInRoom and isRinging flags. The
 * cancel, speak and louder buttons each get a click handler built from this view and a number.
 */
package com.sylabex.third.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sylabex.third.voice.VoiceCallManager;

import app.ui.binding.InCallControlsBinding;

import party.vote.ViewClickListener;

import sydatix.PartyMatchClickHandler;

import app.party.envelope.ClickDispatcher;

public class InCallView extends RelativeLayout {
    public final static int DEFAULT_VALUE = 0;

    public InCallControlsBinding binding;

    public InCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = InCallControlsBinding.bind(this);
        // Both flags are read once, at inflation; later changes to them do not reach the buttons
        // from here.
        final boolean notInRoom = !VoiceCallManager.getInstance().isInRoom;
        binding.speakButton.setSelected(notInRoom);
        binding.louderButton.setSelected(VoiceCallManager.getInstance().isRinging);
        binding.cancelButton.setOnClickListener(new ViewClickListener(this,2));
        binding.speakButton.setOnClickListener(new PartyMatchClickHandler(this,5));
        binding.louderButton.setOnClickListener(new ClickDispatcher(this,8));
    }








}
