package app.wifi.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps itself in the foreground with a blank notification on channel "my_channel_01".
 */
public class ForegroundNotificationService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Before Android O nothing below runs: no channel, no notification and no startForeground
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating an existing channel keeps its importance and only refreshes its name. The
            // id must match the one given to the builder.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            ArrayList actions = new ArrayList();
            ArrayList invisibleActions = new ArrayList();
            // Serves only as a source of default field values for the builder. Besides the two
            // fields set here, its fields keep their defaults.
            Notification notification = new Notification();
            notification.when = System.currentTimeMillis();
            // -1 equals Notification.STREAM_DEFAULT.
            notification.audioStreamType = -1;
            ArrayList people = new ArrayList();
            CharSequence contentTitle = b.h.d.e.a("");
            CharSequence contentText = b.h.d.e.a("");
            List<Bundle> actionExtrasList = new ArrayList<>();
            Bundle bundle = new Bundle();
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "my_channel_01") : new Notification.Builder(this);
            // The masks test flag bits: 2 ongoing, 8 only-alert-once, 16 auto-cancel, 128
            // high-priority full screen. flags is 0 here, so all four are false.
            builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(null).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 128) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
            // Sound with a stream type is set only before Lollipop. Later versions pass audio
            // attributes further down.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setSound(notification.sound, notification.audioStreamType);
            }
            // Priority 0 is PRIORITY_DEFAULT. From O on, the channel importance decides instead.
            builder.setSubText(null).setUsesChronometer(false).setPriority(0);
            Iterator it = actions.iterator();
            while (it.hasNext()) {
                b.h.d.d_2 action = (b.h.d.d_2) it.next();
                if (Build.VERSION.SDK_INT >= 20) {
                    int icon = action.g;
                    CharSequence title = action.h;
                    PendingIntent pendingIntent = action.i;
                    Notification.Action.Builder builder2 = new Notification.Action.Builder(icon, title, pendingIntent);
                    b.h.d.g[] remoteInputs = action.b;
                    if (remoteInputs != null) {
                        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputs.length];
                        if (remoteInputs.length > 0) {
                            b.h.d.g firstInput = remoteInputs[0];
                            throw null;
                        }
                        for (RemoteInput remoteInput : remoteInputArr) {
                            builder2.addRemoteInput(remoteInput);
                        }
                    }
                    Bundle bundle2 = action.a;
                    bundle2 = bundle2 != null ? new Bundle(bundle2) : new Bundle();
                    bundle2.putBoolean("android.support.allowGeneratedReplies", action.d);
                    if (Build.VERSION.SDK_INT >= 24) {
                        builder2.setAllowGeneratedReplies(action.d);
                    }
                    bundle2.putInt("android.support.action.semanticAction", action.f);
                    if (Build.VERSION.SDK_INT >= 28) {
                        builder2.setSemanticAction(action.f);
                    }
                    bundle2.putBoolean("android.support.action.showsUserInterface", action.a());
                    builder2.addExtras(bundle2);
                    builder.addAction(builder2.build());
                } else {
                    actionExtrasList.add(b.h.d.f.a(builder, action));
                }
            }
            if (Build.VERSION.SDK_INT >= 19) {
                // Shows the time stored in the when field.
                builder.setShowWhen(true);
                if (Build.VERSION.SDK_INT < 21 && !people.isEmpty()) {
                    bundle.putStringArray("android.people", (String[]) people.toArray(new String[people.size()]));
                }
            }
            if (Build.VERSION.SDK_INT >= 20) {
                builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
            }
            Bundle bundle4 = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Colour 0 is COLOR_DEFAULT and visibility 0 is VISIBILITY_PRIVATE.
                builder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
                for (String person : (ArrayList<String>) people) {
                    builder.addPerson(person);
                }
                bundle4 = !invisibleActions.isEmpty() ? new Bundle() : null;
                if (bundle4 != null) {
                    Bundle bundle5 = bundle4.getBundle("android.car.EXTENSIONS");
                    if (bundle5 == null) {
                        bundle5 = new Bundle();
                    }
                    Bundle bundle6 = new Bundle();
                    for (int i = 0; i < invisibleActions.size(); i++) {
                        bundle6.putBundle(Integer.toString(i), b.h.d.f.a((b.h.d.d_2) invisibleActions.get(i)));
                    }
                    bundle5.putBundle("invisible_actions", bundle6);
                    if (bundle4 == null) {
                        bundle4 = new Bundle();
                    }
                    bundle4.putBundle("android.car.EXTENSIONS", bundle5);
                    bundle.putBundle("android.car.EXTENSIONS", bundle5);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // bundle4 is null unless invisible actions exist, and then no extras are set. The
                // car extensions placed in bundle reach the notification only on older branches.
                builder.setExtras(bundle4).setRemoteInputHistory((CharSequence[]) null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Badge 0 is BADGE_ICON_NONE, timeout 0 never auto-dismisses, and group alert 0 is
                // GROUP_ALERT_ALL.
                builder.setBadgeIconType(0).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(0);
                // The channel id is a non-empty literal, so this always runs. On O and later,
                // sound, lights and vibration come from the channel.
                if (!TextUtils.isEmpty("my_channel_01")) {
                    builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                }
            }
            Notification build;
            if (Build.VERSION.SDK_INT < 26) {
                if (Build.VERSION.SDK_INT >= 24) {
                    build = builder.build();
                    if (0 != 0) {
                        if (build.getGroup() != null && (build.flags & 512) != 0 && 0 == 2) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                        if (build.getGroup() != null && (build.flags & 512) == 0 && 0 == 1) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 21) {
                    builder.setExtras(bundle);
                    build = builder.build();
                    if (0 != 0) {
                        build.headsUpContentView = null;
                    }
                    if (0 != 0) {
                        if (build.getGroup() != null && (build.flags & 512) != 0 && 0 == 2) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                        if (build.getGroup() != null && (build.flags & 512) == 0 && 0 == 1) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 20) {
                    builder.setExtras(bundle);
                    build = builder.build();
                    if (0 != 0) {
                        if (build.getGroup() != null && (build.flags & 512) != 0 && 0 == 2) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                        if (build.getGroup() != null && (build.flags & 512) == 0 && 0 == 1) {
                            build.sound = null;
                            build.vibrate = null;
                            build.defaults &= -2;
                            build.defaults &= -3;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 19) {
                    SparseArray<Bundle> actionExtras = b.h.d.f.a(actionExtrasList);
                    if (actionExtras != null) {
                        bundle.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                    builder.setExtras(bundle);
                    build = builder.build();
                } else {
                    build = builder.build();
                    Bundle notificationExtras = a.a.a.a.a_2.a(build);
                    Bundle bundle7 = new Bundle(bundle);
                    // keep extras already present on the built notification
                    for (String key : bundle.keySet()) {
                        if (notificationExtras.containsKey(key)) {
                            bundle7.remove(key);
                        }
                    }
                    notificationExtras.putAll(bundle7);
                    SparseArray<Bundle> actionExtras = b.h.d.f.a(actionExtrasList);
                    if (actionExtras != null) {
                        a.a.a.a.a_2.a(build).putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                }
            } else {
                // Android O and later, the only versions that reach this point, use the builder
                // output unchanged.
                build = builder.build();
            }
            // Id 1 must stay nonzero. onCreate runs before onStartCommand, so this call comes
            // early enough for a start through startForegroundService.
            startForeground(1, build);
        }
    }

    /**
     * 1 is START_STICKY: after being killed the service is recreated, possibly with a null intent.
     * The intent is never read here.
     */
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i2, int i3) {
        return 1;
    }
}
