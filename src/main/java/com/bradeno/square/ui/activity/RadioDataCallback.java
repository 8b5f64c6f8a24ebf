/*
 * Parses RadioActivity's HTTP responses, using only those whose "result" field is "success". Job
 * key 4096 supplies the stream URL and hotline, and job key 4097 supplies the program schedule.
 * Results are written into the activity's fields, and then an empty message goes to its
 * messageHandler: 8195 for the stream, 8193 for the schedule. These are the codes RadioHandler
 * switches on. Failed requests are ignored.
 */
package com.bradeno.square.ui.activity;

import android.os.Build;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.square.entity.RadioEntity;

import org.json.JSONArray;
import org.json.JSONObject;

class RadioDataCallback implements OkHttpAsyncCallback {
    final RadioActivity activity;

    RadioDataCallback(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void onData(int jobKey, String result) {
        JSONObject jsonObject = JsonUtil.convertJsonObj(result);
        if("success".equals(JsonUtil.getStr(jsonObject,"result"))) {
            switch(jobKey) {
            case 4096:
                JSONObject dataObj = JsonUtil.getJsonObj(jsonObject, "data");
                String urlString = JsonUtil.getStr(dataObj,"webradiourl");
                // The hotline is stored before the URL check, so it is set even when the stream
                // URL below is rejected.
                activity.currentAction = JsonUtil.getStr(dataObj,"hotline");

                // Only a URL starting with "http" is accepted. A null or other value leaves
                // radioUrl unchanged and posts no 8195 message, so nothing is played.
                if(urlString != null && urlString.startsWith("http")) {
                    // The device-model swap runs only after the server URL has passed the http
                    // test, so on those models a valid server URL is still needed before the fixed
                    // stream is used.
                    String model = Build.MODEL;

                    // these devices get a fixed fallback stream
                    if("MI 4S".equals(model) ||
                            "YQ601".equals(model) ||
                            "Redmi Note 3".equals(model)) {
                        urlString = "http://http.qingting.fm/4685999.mp3";
                    }

                    activity.radioUrl = urlString;
                    // The message is sent after radioUrl is assigned, because the 8195 handling
                    // reads radioUrl to start playback.
                    activity.messageHandler.sendEmptyMessage(8195);
                }
                break;

            case 4097:
                // When convertJsonArry gives null, no entries are added and no 8193 message is
                // sent.
                JSONArray dataArray = JsonUtil.convertJsonArry(jsonObject, "data");
                if(dataArray != null) {
                    // radioEntities is not cleared first, so each response's entries are appended
                    // after any already held.
                    for(int i = 0; i < dataArray.length(); i++) {
                        RadioEntity radioEntity = new RadioEntity();
                        JSONObject jSONObject = JsonUtil.convertJsonObj(dataArray,i);

                        String programName = JsonUtil.getStr(jSONObject,"programname");
                        String anchorName = JsonUtil.getStr(jSONObject,"anchorname");
                        String starttime = JsonUtil.getStr(jSONObject,"starttime");
                        String endtime = JsonUtil.getStr(jSONObject,"endtime");
                        String timelength = JsonUtil.getStr(jSONObject,"timelength");
                        String replay = JsonUtil.getStr(jSONObject,"replay");
                        String status = JsonUtil.getStr(jSONObject,"status");
                        String showProgramName = JsonUtil.getStr(jSONObject,"showprogramname");
                        radioEntity.setAnchorname(anchorName);
                        radioEntity.setProgramname(programName);
                        radioEntity.setShowprogramname(showProgramName);
                        radioEntity.setStarttime(starttime);
                        radioEntity.setEndtime(endtime);
                        radioEntity.setTimelength(timelength);
                        radioEntity.setReplay(replay);
                        radioEntity.setStatus(status);
                        activity.radioEntities.add(radioEntity);
                    }
                    // 8193 is sent once, after the whole array has been added, even when the array
                    // is empty.
                    activity.messageHandler.sendEmptyMessage(8193);
                }
                break;
            }
        }
    }

    @Override
    public void onFailed(int jobKey, Exception exception) {
    }
}
