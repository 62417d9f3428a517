/*
 * The service is built through Robolectric's service controller, calling only onCreate. The test
 * checks that creation alone registers the channel and puts the service in the foreground.
 */
package app.wifi.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundNotificationServiceTest {

    @Test
    public void createMakesChannelAndGoesForeground() {
        ForegroundNotificationService service = Robolectric.buildService(ForegroundNotificationService.class).create().get();

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("my_channel_01"));
        // Robolectric records the id and notification passed to startForeground; the id must be 1
        // and the notification must use the same channel.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("my_channel_01", shadowOf(service).getLastForegroundNotification().getChannelId());
    }
}
