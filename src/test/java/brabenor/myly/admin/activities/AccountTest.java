package brabenor.myly.admin.activities;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.Utility.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void logInOpensTheMainScreenAndSyncs() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        assertEquals(7, PreferenceManager.getInstance(main).getTeacherId());
        assertTrue(AppDriver.screen(main).contains("Hillside School"));
    }
}
