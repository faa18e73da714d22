/*
 * Checks MusicManager against canned data: tag, rank and rank-sound lists, albums under a tag,
 * album details with recommendations, paged album sounds, and how ThirdLevelModel behaves through
 * a Parcel, a HashSet and sorting. Each request fills a StandIn.Answer, and the test reads its
 * result() afterwards.
 */
package com.tellalix.opensdk.music;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.AlbumDetailsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.SongClassificationBean;
import com.tellalix.opensdk.entity.SongRankingBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {

    /**
     * getInstance() runs as each test object is built, so the manager is obtained before
     * StandIn.init() runs in init().
     */
    private final MusicManager music = MusicManager.getInstance();

    @Before
    public void init() {
        StandIn.init();
    }

    @Test
    public void tagsRanksAndOneRanksSounds() {
        StandIn.Answer<List<SongClassificationBean>> tags = new StandIn.Answer<>();
        music.getMusicTagList(tags);
        StandIn.Answer<List<SongRankingBean>> ranks = new StandIn.Answer<>();
        music.getMusicRanks(ranks);
        StandIn.Answer<List<ThirdLevelModel>> rank = new StandIn.Answer<>();
        music.getRankList("31", null, 1, 10, rank);

        // Each answer is read only after all three requests were made, and the list comparisons
        // check order as well as content.
        assertEquals(asList("41", "42"), tags.result().stream().map(SongClassificationBean::getId).collect(toList()));
        assertEquals(asList("新歌榜", "飙升榜"), ranks.result().stream().map(SongRankingBean::getTitle).collect(toList()));
        assertEquals(asList("70001", "70003"), rank.result().stream().map(ThirdLevelModel::getId).collect(toList()));
    }

    @Test
    public void albumsOfATagAlbumDetailsAndSoundsByPage() {
        StandIn.Answer<List<ProgramBean>> albums = new StandIn.Answer<>();
        music.getMusicLists("41", null, null, 1, 10, albums);
        StandIn.Answer<AlbumDetailsBean> info = new StandIn.Answer<>();
        music.getMusicInfo("3001", info);
        StandIn.Answer<List<ThirdLevelModel>> secondPage = new StandIn.Answer<>();
        music.getMusicList("3001", null, null, 2, 1, secondPage);

        assertEquals(asList("3002"), albums.result().stream().map(ProgramBean::getAlbum_id).collect(toList()));
        assertEquals("夏日民谣", info.result().getDetails().getTitle());
        assertEquals("3002", info.result().getRecommend().get(0).getAlbum_id());
        assertEquals(1, info.result().getRecommend().size());
        assertEquals(asList("70002"), secondPage.result().stream().map(ThirdLevelModel::getId).collect(toList()));
    }

    @Test
    public void soundsThroughAParcelInASetAndSorted() {
        ThirdLevelModel sound = new ThirdLevelModel();
        sound.setId("70001");
        sound.setSource("1");
        sound.setTone_state(1);
        sound.set_id(7);
        Parcel parcel = Parcel.obtain();
        sound.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data; rewinding to 0 lets
        // createFromParcel read what was written.
        parcel.setDataPosition(0);
        ThirdLevelModel copy = ThirdLevelModel.CREATOR.createFromParcel(parcel);
        // The copy is expected to report isChangeTone() as false although tone_state was set to 1,
        // while _id 7 is carried over.
        assertFalse(copy.isChangeTone());
        assertEquals(7, copy.get_id());

        // A set of size one means equals and hashCode treat the original and its parcel copy as
        // the same sound.
        assertEquals(1, new HashSet<>(asList(sound, copy)).size());

        List<ThirdLevelModel> sounds = new ArrayList<>(asList(sound, new ThirdLevelModel()));
        // Collections.sort needs ThirdLevelModel to be Comparable; a model with a null id is
        // expected to sort ahead of id 70001 without throwing.
        Collections.sort(sounds);
        assertNull(sounds.get(0).getId());
    }
}
