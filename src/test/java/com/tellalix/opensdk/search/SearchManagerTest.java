/*
 * Checks SearchManager's three searches against canned data, and which keyword SongOrProgram reads
 * from its search_dict. The music search is expected to fill only sounds, the program search only
 * albums, and the smart search both.
 */
package com.tellalix.opensdk.search;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.SongOrProgram;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchManagerTest {

    @Test
    public void musicProgramAndSmartSearch() {
        // Only this test calls StandIn.init(); the keyword test decodes JSON with Gson alone and
        // makes no request.
        StandIn.init();
        SearchManager search = SearchManager.getInstance();
        StandIn.Answer<SongOrProgram> music = new StandIn.Answer<>();
        search.getMusicSearch("风", 1, 10, music);
        StandIn.Answer<SongOrProgram> programs = new StandIn.Answer<>();
        search.getProgramSearch("林默", 1, 10, programs);
        StandIn.Answer<SongOrProgram> smart = new StandIn.Answer<>();
        search.getSmartSearch("林默", 1, 10, smart);

        assertEquals(asList("70001", "70003"), soundIds(music.result().getSounds()));
        // The music search leaves albums null rather than empty, and the program search below
        // leaves sounds null in the same way.
        assertNull(music.result().getAlbums());
        assertEquals(asList("1001", "1003"), albumIds(programs.result().getAlbums()));
        assertNull(programs.result().getSounds());
        assertEquals(asList("50001", "50002", "50003"), soundIds(smart.result().getSounds()));
        assertEquals(asList("1001", "1003"), albumIds(smart.result().getAlbums()));
    }

    @Test
    public void keywordOfASingerOrASongAlone() {
        Gson gson = new Gson();
        // When search_dict holds only a singer or only a song, getKeyword() returns that one
        // value.
        assertEquals("许青", gson.fromJson("{\"search_dict\":{\"singer\":\"许青\"}}", SongOrProgram.class).getSearch_dict().getKeyword());
        assertEquals("南方的风", gson.fromJson("{\"search_dict\":{\"song\":\"南方的风\"}}", SongOrProgram.class).getSearch_dict().getKeyword());
    }

    /**
     * The ids keep the list's order, so the assertions check order too; a null list throws here.
     */
    private static List<String> soundIds(List<ThirdLevelModel> sounds) {
        return sounds.stream().map(ThirdLevelModel::getId).collect(toList());
    }

    private static List<String> albumIds(List<ProgramBean> albums) {
        return albums.stream().map(ProgramBean::getAlbum_id).collect(toList());
    }
}
