// Stand-in for the in-house speech library (com.bradeno.ljspeech, text to speech), which is not in
// the tree. It reads the text aloud through the platform's TextToSpeech engine.
package com.bradeno.ljspeech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class VoiceHelper {

    private static VoiceHelper instance;

    private TextToSpeech textToSpeech;

    public static synchronized VoiceHelper getInstance() {
        if (instance == null) {
            instance = new VoiceHelper();
        }
        return instance;
    }

    public void textToVoicePlay(Context context, final String text) {
        if (textToSpeech != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            return;
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                }
            }
        });
    }
}
