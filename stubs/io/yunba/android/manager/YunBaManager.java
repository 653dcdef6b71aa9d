/**
 * Stand-in for the YunBa push SDK's YunBaManager (the SDK is not served by Maven Central). It
 * holds the topics the app subscribes to and delivers nothing by itself: a pushed message reaches
 * the app as a broadcast with MESSAGE_RECEIVED_ACTION and the MQTT_TOPIC and MQTT_MSG extras.
 */
package io.yunba.android.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class YunBaManager {

    public static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";
    public static final String MQTT_TOPIC = "topic";
    public static final String MQTT_MSG = "message";

    private static boolean started;
    private static final Set<String> topics = new LinkedHashSet<String>();

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized void subscribe(Context context, String topic) {
        topics.add(topic);
    }

    public static synchronized void unsubscribe(Context context, String topic) {
        topics.remove(topic);
    }

    public static synchronized List<String> getTopics(Context context) {
        return new ArrayList<String>(topics);
    }
}
