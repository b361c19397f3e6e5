/*
 * Checks that JsonHelper.getBewerking reads bewerkingID and omschrijving from a JSON object into a
 * Bewerking.
 */
package be.sellelin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    @Test
    public void getBewerkingLeestIdEnOmschrijving() {
        Bewerking bewerking = new JsonHelper().getBewerking("{\"bewerkingID\":2,\"omschrijving\":\"Delingen\"}");
        assertEquals(2, bewerking.getBewerkingID());
        assertEquals("Delingen", bewerking.getOmschrijving());
    }

    @Test
    public void getBewerkingGeeftNullVoorGeenJson() {
        // Text that is not JSON gives null rather than an exception.
        assertNull(new JsonHelper().getBewerking("geen json"));
    }
}
