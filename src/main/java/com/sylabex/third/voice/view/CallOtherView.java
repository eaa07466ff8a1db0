/*
 * Call control bar whose buttons are looked up and given click handlers once the layout is
 * inflated. The mic button starts selected. The mic button, its label and the loudspeaker button
 * are kept in fields and exposed through getters, so other code holding this view can read them.
 */
package com.sylabex.third.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.party.chat2.ClickDispatcher2;

import com.sylabex.app.R;

import app.party.search.RoomClickListener;

import app.click2.MultiClickListener;

public class CallOtherView extends RelativeLayout {

    public final static int DEFAULT_VALUE = 0;


    /**
     * speak, speakText and louder stay null until onFinishInflate has run, and so do the getters'
     * results.
     */
    public View speak;
    public TextView speakText;


    public View louder;


    /** The mic button and its label (speak, speak_text) under the names the mic click reads. */
    public View getMicButton() {
        return speak;
    }

    public TextView getMicText() {
        return speakText;
    }

    /** The loudspeaker button (louder) under the name the loudspeaker click reads. */
    public View getSpeakerButton() {
        return louder;
    }

    public CallOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.cancel).setOnClickListener(new ClickDispatcher2(this,10));
        speak = findViewById(R.id.speak);
        speakText = findViewById(R.id.speak_text);
        speak.setSelected(true);
        speak.setOnClickListener(new RoomClickListener(this,6));
        louder = findViewById(R.id.louder);
        // The loudspeaker label is not kept in a field; only its click listener receives it.
        TextView louderText = findViewById(R.id.louder_text);
        louder.setOnClickListener(new MultiClickListener(20, this, louderText));
    }






}
