/*
 * Refreshes the local channel and programme-guide store from the server, then records on each
 * stored channel its current programme and the next three. run blocks on network and database
 * calls and passes UI work through runOnUiThread. It first fetches channels from
 * activity.xtreamApi, keeps the usable ones, writes them with channelDao().updateAll and hands
 * EnableButtonTask to the UI thread. It then fetches the guide, stores its titled programmes,
 * reads every channel back and asks epgProgramDao for up to four programmes per guide id. The
 * intermediate results are also left in the activity's channelApis, channels, epgApi,
 * epgApiEntries and epgPrograms fields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPIEntry;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.EpgProgram;

public final class ChannelSyncTask implements Runnable
{

  public final MainActivity activity;

  public ChannelSyncTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    activity.channelApis = activity.xtreamApi.getChannels();
    activity.channels = new ArrayList<>();
    ChannelAPI channelApi;
    for (ChannelAPI value : activity.channelApis) {
      channelApi = value;
      // Entries without a name or category id are dropped. The category id must parse as a decimal
      // integer, because Integer.parseInt throws NumberFormatException otherwise, and that ends
      // the whole run.
      if (channelApi != null && channelApi.getName() != null && channelApi.getCategory_id() != null) {
        Channel channel = new Channel();
        channel.setNum(channelApi.getNum());
        channel.setName(channelApi.getName());
        channel.setStreamId(channelApi.getStream_id());
        channel.setLogoUrl(channelApi.getStream_icon());
        channel.setEpgId(channelApi.getEpg_channel_id());
        channel.setCategoryId(Integer.parseInt(channelApi.getCategory_id()));
        activity.channels.add(channel);
      }
    }
    // The database write and the button enabling happen only when at least one channel passed the
    // filter, so an empty answer from the server leaves the stored channels untouched.
    if (activity.channels.size() > 0) {
      DatabaseClient.getInstance(activity).getAppDatabase().channelDao().updateAll(activity.channels);
      activity.runOnUiThread(new EnableButtonTask(activity));
    }
    activity.epgApi = activity.xtreamApi.getEpg();
    activity.epgApiEntries = activity.epgApi.getProgramme();
    activity.epgPrograms = new ArrayList<>();
    // A null programme list skips storing guide data, but the channel pass below still runs
    // against whatever programmes are already stored.
    if (activity.epgApiEntries != null) {
      for (EpgAPIEntry epgEntryApi : activity.epgApiEntries) {
        // Entries with an empty title are left out of the stored guide.
        if (!epgEntryApi.getTitle().isEmpty()) {
          EpgProgram epgProgram = new EpgProgram();
          epgProgram.setChannelId(epgEntryApi.getChannelId());
          epgProgram.setTitle(epgEntryApi.getTitle());
          epgProgram.setDescription(epgEntryApi.getDescription());
          epgProgram.setStart(epgEntryApi.getStartAsDate());
          epgProgram.setStop(epgEntryApi.getStopAsDate());
          activity.epgPrograms.add(epgProgram);
        }
      }

      // store the EPG programs in room
      DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().updateAll(activity.epgPrograms);
    }

    // One timestamp serves every lookup, so current, next, next2 and next3 all refer to the same
    // instant for every channel.
    long timestamp = System.currentTimeMillis();
    // Channels are read back from the database rather than taken from activity.channels, so this
    // pass covers the stored rows even when the fetch above produced none.
    List<Channel> channelsList = DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getAll();
    for (Channel channelToUpdate : channelsList) {
      // Channels with a null or empty guide id keep their stored programme fields as they are.
      if (channelToUpdate.getEpgId() != null && !channelToUpdate.getEpgId().isEmpty()) {
        EpgProgram currentProgramApi = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getCurrent(channelToUpdate.getEpgId(), timestamp);
        if (currentProgramApi != null) {
          channelToUpdate.setCurrentProgramTitle(currentProgramApi.getTitle());
          channelToUpdate.setCurrentProgramDescription(currentProgramApi.getDescription());
          channelToUpdate.setCurrentProgramStart(currentProgramApi.getStart());
          channelToUpdate.setCurrentProgramStop(currentProgramApi.getStop());
        }
        EpgProgram nextProgramApi = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext(channelToUpdate.getEpgId(), timestamp);
        if (nextProgramApi != null) {
          channelToUpdate.setNextProgramTitle(nextProgramApi.getTitle());
          channelToUpdate.setNextProgramDescription(nextProgramApi.getDescription());
          channelToUpdate.setNextProgramStart(nextProgramApi.getStart());
          channelToUpdate.setNextProgramStop(nextProgramApi.getStop());
        }
        EpgProgram nextNext2ProgramApi = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext2(channelToUpdate.getEpgId(), timestamp);
        if (nextNext2ProgramApi != null) {
          channelToUpdate.setNextProgram2Title(nextNext2ProgramApi.getTitle());
          channelToUpdate.setNextProgram2Description(nextNext2ProgramApi.getDescription());
          channelToUpdate.setNextProgram2Start(nextNext2ProgramApi.getStart());
          channelToUpdate.setNextProgram2Stop(nextNext2ProgramApi.getStop());
        }
        EpgProgram nextNext3ProgramApi = DatabaseClient.getInstance(activity).getAppDatabase().epgProgramDao().getNext3(channelToUpdate.getEpgId(), timestamp);
        if (nextNext3ProgramApi != null) {
          channelToUpdate.setNextProgram3Title(nextNext3ProgramApi.getTitle());
          channelToUpdate.setNextProgram3Description(nextNext3ProgramApi.getDescription());
          channelToUpdate.setNextProgram3Start(nextNext3ProgramApi.getStart());
          channelToUpdate.setNextProgram3Stop(nextNext3ProgramApi.getStop());
        }
        // The row is rewritten only when at least one of the four lookups found a programme;
        // fields whose lookup returned null keep their previous values.
        if (currentProgramApi != null || nextProgramApi != null || nextNext2ProgramApi != null || nextNext3ProgramApi != null) {
          DatabaseClient.getInstance(activity).getAppDatabase().channelDao().update(channelToUpdate);
        }
      }
    }
  }
}
