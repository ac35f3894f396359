/*
 * Refreshes the programme guide fields stored on each channel row. For each channel with a
 * non-empty EPG id it looks up the current programme and the next three, copies each one found
 * into the matching fields, and writes the channel back only when at least one was found. Database
 * calls return their results directly, and after all channels are handled it posts NoOpRunnable to
 * the UI thread.
 */
package app.ui;

import java.util.Iterator;
import java.util.Objects;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.EpgProgram;

public final class EpgUpdateRunnable implements Runnable {
    public final TVPlayerActivity activity;

    @Override
    public final void run() {
        TVPlayerActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // One timestamp is taken before the loop so every lookup for every channel uses the same
        // moment.
        long currentTimeMillis = System.currentTimeMillis();
        Iterator it = DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getAll().iterator();
        while (it.hasNext()) {
            Channel channel = (Channel) it.next();
            String epgId = channel.getEpgId();
            // Channels with a null or empty EPG id are skipped and keep their stored programme
            // fields.
            if (epgId != null && !epgId.isEmpty()) {
                EpgProgram current = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getCurrent(channel.getEpgId(), currentTimeMillis);
                // A programme that is not found leaves that slot's old fields in place rather than
                // clearing them.
                if (current != null) {
                    channel.setCurrentProgramTitle(current.getTitle());
                    channel.setCurrentProgramDescription(current.getDescription());
                    channel.setCurrentProgramStart(current.getStart());
                    channel.setCurrentProgramStop(current.getStop());
                }
                EpgProgram next = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext(channel.getEpgId(), currentTimeMillis);
                if (next != null) {
                    channel.setNextProgramTitle(next.getTitle());
                    channel.setNextProgramDescription(next.getDescription());
                    channel.setNextProgramStart(next.getStart());
                    channel.setNextProgramStop(next.getStop());
                }
                EpgProgram next2 = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext2(channel.getEpgId(), currentTimeMillis);
                if (next2 != null) {
                    channel.setNextProgram2Title(next2.getTitle());
                    channel.setNextProgram2Description(next2.getDescription());
                    channel.setNextProgram2Start(next2.getStart());
                    channel.setNextProgram2Stop(next2.getStop());
                }
                EpgProgram next3 = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext3(channel.getEpgId(), currentTimeMillis);
                if (next3 != null) {
                    channel.setNextProgram3Title(next3.getTitle());
                    channel.setNextProgram3Description(next3.getDescription());
                    channel.setNextProgram3Start(next3.getStart());
                    channel.setNextProgram3Stop(next3.getStop());
                }
                // Writes back only when at least one slot was filled, so channels with no guide
                // data at this moment cause no update.
                if (current != null || next != null || next2 != null || next3 != null) {
                    DatabaseClient.getInstance(activity).getAppDatabase().channelDao().update(channel);
                }
            }
        }
        // Runs once, after every channel has been processed.
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
    }

    public EpgUpdateRunnable(TVPlayerActivity tvPlayerActivity) {
        this.activity = tvPlayerActivity;
    }
}
