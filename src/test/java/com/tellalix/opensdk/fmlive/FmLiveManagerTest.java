/*
 * Checks FmLiveManager against ApiServer: the live tag list, the stations under a tag, and the
 * programs of one station, compared by id in order.
 */
package com.tellalix.opensdk.fmlive;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FmLiveManagerTest {

    @Test
    public void liveTagsStationsAndPrograms() {
        StandIn.init();
        FmLiveManager live = FmLiveManager.getInstance();
        StandIn.Answer<List<CategoryTagsBean>> tags = new StandIn.Answer<>();
        live.getLiveTagList(tags);
        StandIn.Answer<List<ProgramBean>> stations = new StandIn.Answer<>();
        // Tag 231 is one of the ids the tag request returns, so the three requests chain from the
        // server's own answers.
        live.getLiveLists("23", "231", null, null, 1, 10, stations);
        StandIn.Answer<List<ThirdLevelModel>> programs = new StandIn.Answer<>();
        // Station 2001 is the first album id in the station list; its programs come back marked as
        // live.
        live.getLiveList("23", "2001", null, null, 1, 10, programs);

        assertEquals(asList("231", "232", "233"), tags.result().stream().map(CategoryTagsBean::getId).collect(toList()));
        assertEquals(asList("2001", "2002"), stations.result().stream().map(ProgramBean::getAlbum_id).collect(toList()));
        assertEquals(asList("60001", "60002"), programs.result().stream().map(ThirdLevelModel::getId).collect(toList()));
        assertTrue(programs.result().get(0).isLive());
    }
}
