/*
 * Tests ProgramManager's catalogue chain from categories to tags, albums and sounds, each answered
 * by ApiServer and compared by id or title, and checks that ProgramBean keeps its _id through Java
 * serialization.
 */
package com.tellalix.opensdk.fmprogram;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import com.tellalix.opensdk.StandIn;
import com.tellalix.opensdk.entity.CategoriesBean;
import com.tellalix.opensdk.entity.CategoryTagsBean;
import com.tellalix.opensdk.entity.ProgramBean;
import com.tellalix.opensdk.entity.ThirdLevelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramManagerTest {

    @Test
    public void categoriesTagsAlbumsAndSounds() {
        StandIn.init();
        ProgramManager programs = ProgramManager.getInstance();
        StandIn.Answer<List<CategoriesBean>> categories = new StandIn.Answer<>();
        programs.getProgramCategories(categories);
        StandIn.Answer<List<CategoryTagsBean>> tags = new StandIn.Answer<>();
        // Category 21 is the first id the categories request returns.
        programs.getProgramTagList("21", 1, 10, tags);
        StandIn.Answer<List<ProgramBean>> albums = new StandIn.Answer<>();
        // With tag 211 and the filters "2" and "hot", only album 1002 is expected back.
        programs.getProgramLists("21", "211", "2", "hot", 1, 10, albums);
        StandIn.Answer<List<ThirdLevelModel>> sounds = new StandIn.Answer<>();
        // Album 1001 with the last two arguments 1 and 2 is expected to yield exactly two sounds,
        // 50001 and 50002.
        programs.getProgramList("21", "1001", null, null, 1, 2, sounds);

        assertEquals(asList("21", "22", "23", "24"), categories.result().stream().map(CategoriesBean::getId).collect(toList()));
        assertEquals(asList("悬疑", "历史"), tags.result().stream().map(CategoryTagsBean::getTitle).collect(toList()));
        assertEquals(asList("1002"), albums.result().stream().map(ProgramBean::getAlbum_id).collect(toList()));
        assertEquals(asList("50001", "50002"), sounds.result().stream().map(ThirdLevelModel::getId).collect(toList()));
    }

    @Test
    public void albumKeepsItsKeyWhenSerialized() throws Exception {
        ProgramBean album = new ProgramBean();
        album.set_id(7);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the album to bytes and reads a new object back; the key set to 7 must survive the
        // round trip.
        new ObjectOutputStream(bytes).writeObject(album);
        ProgramBean copy = (ProgramBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(7, copy.get_id());
    }
}
