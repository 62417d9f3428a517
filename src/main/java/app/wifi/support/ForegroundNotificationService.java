/*
 * Runs as a started, unbound service that puts itself in the foreground with a blank notification.
 * On Android O and later, onCreate registers a notification channel and fills a platform
 * Notification.Builder field by field, taking values from a default Notification object and from
 * several empty lists. It then picks a build path by SDK level and passes the result to
 * startForeground. onStartCommand asks the system to restart the service after it is killed.
 */
package app.wifi.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundNotificationService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Everything, including startForeground, sits inside this check, so on releases before O
        // the service runs without posting any notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the id given to the Builder and the id tested before
            // sound and vibration are cleared. Creating a channel that already exists on a later
            // onCreate does not reset the settings the user has chosen for it.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            // Actions in the first list become visible buttons; actions in the second go only into
            // the car extensions bundle.
            ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
            ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
            // A fresh Notification serves only as a source of default field values; most of its
            // fields are zero or null, so the builder mostly receives zeros and nulls.
            Notification notification = new Notification();
            // This timestamp goes to setWhen, and setShowWhen(true) below makes it visible.
            notification.when = System.currentTimeMillis();
            // The stream type matters only for the pre-Lollipop setSound call; later releases take
            // sound through audio attributes.
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            ArrayList<String> people = new ArrayList<>();
            CharSequence contentTitle = b.h.d.e.a("");
            CharSequence contentText = b.h.d.e.a("");
            List<Bundle> actionExtrasList = new ArrayList<>();
            Bundle extras = new Bundle();
            // Inside the enclosing O check the channel-taking constructor is the one used, which
            // ties the notification to the channel just created.
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "my_channel_01") : new Notification.Builder(this);
            // flags is 0 here, so all four flag tests are false.
            builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
            // Before Lollipop, sound is given with a stream type; from Lollipop on it is set with
            // audio attributes further down.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(notification.sound, notification.audioStreamType);
            }
            // From O on, the channel importance decides instead of the priority.
            builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
            // Each compat action is rebuilt as a platform action on KitKat Watch and later. Older
            // releases collect one bundle per action instead, and later pass the list on and store
            // any non-null result under android.support.actionExtras.
            Iterator<NotificationCompat.Action> it = actions.iterator();
            while (it.hasNext()) {
                NotificationCompat.Action action = it.next();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.icon, action.title, action.actionIntent);
                    androidx.core.app.RemoteInput[] remoteInputs = action.getRemoteInputs();
                    if (remoteInputs != null) {
                        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputs.length];
                        if (remoteInputs.length > 0) {
                            androidx.core.app.RemoteInput firstInput = remoteInputs[0];
                            throw null;
                        }
                        for (RemoteInput remoteInput : remoteInputArr) {
                            actionBuilder.addRemoteInput(remoteInput);
                        }
                    }
                    Bundle actionBundle = action.getExtras();
                    // The extras are copied before keys are added, so the action's own bundle is
                    // not modified; a null bundle becomes an empty one.
                    actionBundle = actionBundle != null ? new Bundle(actionBundle) : new Bundle();
                    // Each flag is written into the extras on every release so that readers of the
                    // compat keys see it. It is also set natively where the platform allows:
                    // generated replies from N, semantic action from P. showsUserInterface is
                    // carried only as an extra.
                    actionBundle.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                    }
                    actionBundle.putInt("android.support.action.semanticAction", action.getSemanticAction());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        actionBuilder.setSemanticAction(action.getSemanticAction());
                    }
                    actionBundle.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                    actionBuilder.addExtras(actionBundle);
                    // Platform actions are attached in list order, so button order follows the
                    // actions list.
                    builder.addAction(actionBuilder.build());
                } else {
                    actionExtrasList.add(b.h.d.f.a(builder, action));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                builder.setShowWhen(true);
                // Before Lollipop, people are stored only in the extras bundle; from Lollipop each
                // one goes through addPerson instead, so no person is recorded both ways.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                    extras.putStringArray("android.people", people.toArray(new String[people.size()]));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // Local-only false lets the notification be bridged to other devices; no group or
                // sort key is set.
                builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
            }
            Bundle builderExtras = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Private visibility with no public version conceals the content on a secure lock
                // screen, and COLOR_DEFAULT leaves the accent color to the system.
                builder.setCategory(null).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
                for (String person : people) {
                    builder.addPerson(person);
                }
                // A bundle is made only when invisible actions exist; otherwise builderExtras
                // stays null and the car extension steps are skipped.
                builderExtras = !invisibleActions.isEmpty() ? new Bundle() : null;
                if (builderExtras != null) {
                    // A freshly made bundle holds no car key, so this lookup yields null and a new
                    // car bundle is created.
                    Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                    if (carExtensions == null) {
                        carExtensions = new Bundle();
                    }
                    Bundle invisibleActionBundles = new Bundle();
                    // Invisible actions are keyed by their index as a string, so with two actions
                    // the keys are "0" and "1", which keeps their order.
                    for (int i = 0; i < invisibleActions.size(); i++) {
                        invisibleActionBundles.putBundle(Integer.toString(i), b.h.d.f.a(invisibleActions.get(i)));
                    }
                    carExtensions.putBundle("invisible_actions", invisibleActionBundles);
                    if (builderExtras == null) {
                        builderExtras = new Bundle();
                    }
                    builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                    // The same car bundle object is stored under the same key in both bundles.
                    extras.putBundle("android.car.EXTENSIONS", carExtensions);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // builderExtras is null unless invisible actions exist, and then no extras are set.
                // The car extensions placed in extras reach the notification only on older branches.
                builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A timeout of 0 never auto-dismisses.
                builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                // The literal channel id is non-empty, so this branch runs. It clears sound,
                // defaults, lights and vibration, because from O the channel settings govern them.
                if (!TextUtils.isEmpty("my_channel_01")) {
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                }
            }
            // From O the notification is built directly; the other branches cover older releases.
            Notification build;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N the extras were already handed to setExtras earlier, so the shared
                    // extras bundle is not passed here.
                    build = builder.build();
                    if (0 != Notification.GROUP_ALERT_ALL) {
                        // A group summary is silenced when only children should alert, and a child
                        // is silenced when only the summary should alert.
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == Notification.GROUP_ALERT_CHILDREN) {
                            build.sound = null;
                            build.vibrate = null;
                            // Clearing the default bits keeps defaults from bringing back the
                            // sound or vibration that was just nulled.
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == Notification.GROUP_ALERT_SUMMARY) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Lollipop and KitKat Watch attach the shared extras, which may carry people
                    // or car extensions, before building.
                    builder.setExtras(extras);
                    build = builder.build();
                    if (0 != 0) {
                        build.headsUpContentView = null;
                    }
                    if (0 != Notification.GROUP_ALERT_ALL) {
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == Notification.GROUP_ALERT_CHILDREN) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == Notification.GROUP_ALERT_SUMMARY) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setExtras(extras);
                    build = builder.build();
                    if (0 != Notification.GROUP_ALERT_ALL) {
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && 0 == Notification.GROUP_ALERT_CHILDREN) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (build.getGroup() != null && (build.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && 0 == Notification.GROUP_ALERT_SUMMARY) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= ~Notification.DEFAULT_SOUND;
                            build.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On KitKat the per-action bundles gathered in the action loop are passed on,
                    // and a non-null result is stored in the extras before building.
                    SparseArray<Bundle> actionExtras = b.h.d.f.a(actionExtrasList);
                    if (actionExtras != null) {
                        extras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                    builder.setExtras(extras);
                    build = builder.build();
                } else {
                    // Below KitKat the extras are merged into the built notification's own bundle
                    // after building.
                    build = builder.build();
                    Bundle notificationExtras = NotificationCompat.getExtras(build);
                    Bundle extrasToAdd = new Bundle(extras);
                    // keep extras already present on the built notification
                    for (String key : extras.keySet()) {
                        if (notificationExtras.containsKey(key)) {
                            extrasToAdd.remove(key);
                        }
                    }
                    notificationExtras.putAll(extrasToAdd);
                    SparseArray<Bundle> actionExtras = b.h.d.f.a(actionExtrasList);
                    if (actionExtras != null) {
                        NotificationCompat.getExtras(build).putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                }
            } else {
                // From O, alert behavior comes from the channel, so the built notification is used
                // as it is.
                build = builder.build();
            }
            // Id 1 is the notification id of the foreground service; startForeground does not
            // accept 0.
            startForeground(1, build);
        }
    }

    /**
     * START_STICKY: after being killed the service is recreated, possibly with a null intent. The
     * intent is never read here.
     */
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
