/*
 * Batches Statistic records in one static list and uploads them on background threads. add, addAll
 * and trackStatisticsForAdDetailView append to the list under the class lock. submitStatistics
 * calls takePendingStatistics, which hands over the whole list only when more than a minute has
 * passed since the last hand-over, or at once when not waiting. It then starts a thread running
 * StatisticSubmitTask, which makes up to two upload attempts and puts a small batch back on the
 * list if both fail.
 */
package ca.zalbezo.userapp.legacy;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.statistics.StatisticsAdapter;
import ca.zalbezo.userapp.model.Statistic;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

public class StatisticQueueManager {

    private static final int UPLOAD_INTERVAL_MINUTES = 1;
    /**
     * 60 * 1000 * 1 = 60000 ms between interval-gated hand-overs.
     */
    private static final int UPLOAD_INTERVAL_MILLISECONDS  = 60 * 1000 * UPLOAD_INTERVAL_MINUTES;
    private static final int UPLOAD_RETRY_MILLISECONDS = 4 * 1000;
    /**
     * A batch of this many or more is logged as an error and dropped after two failed attempts
     * instead of being put back.
     */
    private static final int MAX_RETRY_STUFFED_SIZE = 100;

    /**
     * Every read and write goes through a static synchronized method, so the class monitor guards
     * this list.
     */
    private static final ArrayList<Statistic> pendingStatistics = new ArrayList<Statistic>();

    /**
     * Set when the class loads, so the first interval-gated take must wait a minute from class
     * load.
     */
    private static long lastUpdateTime = System.currentTimeMillis();

    // When waitForInterval is false (e.g. the app is paused) all pending stats are taken right away
    private static synchronized ArrayList<Statistic> takePendingStatistics(boolean waitForInterval) {
        long currTime = System.currentTimeMillis();
        // The comparison is strict: exactly 60000 ms elapsed still returns null.
        if (!waitForInterval || (currTime - lastUpdateTime > UPLOAD_INTERVAL_MILLISECONDS)) {
            if (ATLog.DEBUG_V_ON) {
                if (!waitForInterval) {
                    ATLog.v("at_api", "stats: app PAUSED, need to submit all stats");
                } else {
                    ATLog.v("at_api", "stats: seconds since last update: " + (currTime - lastUpdateTime) / 1000);
                }
            }
            // The timer is reset before the empty check, so a call at 61 s that finds no stats
            // still restarts the one-minute wait.
            lastUpdateTime = currTime;
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_api", "stats: update last update time to " + lastUpdateTime);
            }
        } else {
            return null;
        }
        if (pendingStatistics.size() == 0) {
            return null;
        } else {
            // The batch is copied and then the list is cleared under the lock, so the caller owns
            // its batch and later adds go into an empty list.
            ArrayList<Statistic> stats = new ArrayList<Statistic>();
            stats.addAll(pendingStatistics);
            pendingStatistics.clear();
            return stats;
        }
    }

    public static synchronized void add(Statistic stat) {
        if (stat != null) {
            pendingStatistics.add(stat);
        }
    }

    public static synchronized void addAll(ArrayList<Statistic> stats) {
        // Unlike add, null entries are not filtered here.
        pendingStatistics.addAll(stats);
    }

    /**
     * Not synchronized itself; the take is atomic, and each non-empty batch gets its own thread,
     * so two batches can be uploading at once.
     */
    public static void submitStatistics(boolean waitForInterval) {
        ArrayList<Statistic> statsToReport = takePendingStatistics(waitForInterval);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_api", "stats: submitStatistics list size is " + (statsToReport == null ? 0 : statsToReport.size()));
        }
        if (statsToReport != null && statsToReport.size() > 0) {
            StatisticSubmitTask overwork = new StatisticSubmitTask(statsToReport);
            new Thread(overwork).start();
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_api", "stats: submitStatistics start working thread");
            }
        }
    }

    /**
     * Key choice: no upsell info gives OrganicAdDetail; an organic key becomes MobileBoostAdDetail
     * when the vehicle has a mobile boost provision; any other upsell key is kept as is.
     */
    public static void trackStatisticsForAdDetailView(ATVehicle vehicle) {
        UpSellInfo upsellInfo = vehicle.getUpsellInfo();
        UpSellInfo.StatsCollectorKey statsCollectorKey = UpSellInfo.StatsCollectorKey.OrganicAdDetail;
        if (upsellInfo != null) {
            statsCollectorKey = upsellInfo.getStatsCollectorKey();
        }
        if (vehicle.hasMobileBoostProvision() && UpSellInfo.StatsCollectorKey.OrganicAdDetail.equals(statsCollectorKey)) {
            statsCollectorKey = UpSellInfo.StatsCollectorKey.MobileBoostAdDetail;
        }

        add(new Statistic(statsCollectorKey, vehicle.getForeignID(), vehicle.getSourceID()));
    }

    private static class StatisticSubmitTask implements Runnable {
        private ArrayList<Statistic> statistics;

        public StatisticSubmitTask(ArrayList<Statistic> l) {
            this.statistics = l;
        }

        @Override
        public void run() {
            // At most two attempts: i = 0 sleeps 4 s and retries, and i = 1 either puts the batch
            // back or gives it up.
            for (int i = 0; i < 2; i++) {
                // A new adapter is built for each attempt.
                BaseWebServiceApiAdapter adapter = new StatisticsAdapter(statistics);
                adapter.callApi();
                if (adapter.notFailed()) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_api", "stats: Sending is done " + statistics.size());
                    }
                    // Statistics are reported, no more work to do
                    return;
                } else {
                    try {
                        if (i == 0) {
                            // Do nothing if this is the first request.  Try again.
                            if (ATLog.DEBUG_V_ON) {
                                ATLog.v("at_api", "stats: try to sleep 4 seconds after first attempt failed");
                            }
                            Thread.sleep(UPLOAD_RETRY_MILLISECONDS);
                            continue;
                        } else {
                            // For example, a failed batch of 99 goes back on the list and rides
                            // with the next submit, while a batch of 100 is dropped.
                            if (statistics.size() < MAX_RETRY_STUFFED_SIZE) {
                                // Put back if this is the last try.
                                addAll(statistics);
                                if (ATLog.DEBUG_D_ON) {
                                    ATLog.d("at_api", "stats: failed reporting stats twice, put them back");
                                }
                            } else {
                                Exception e = new Exception("stats: too many failed stats, give them up");
                                TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // If the sleep is interrupted, the error is logged and the loop goes on to
                        // the second attempt without waiting.
                        TMGLog.eLogErrorAndCrashInDev("at_api", e.getMessage(), e, true);
                    }
                }
            }
        }

    }

}
