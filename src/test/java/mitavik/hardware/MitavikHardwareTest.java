package mitavik.hardware;

import static mitavik.hardware.MitavikHardware.TYPE_CRADLE;
import static mitavik.hardware.MitavikHardware.TYPE_INPUT1;
import static mitavik.hardware.MitavikHardware.TYPE_INPUT2;
import static mitavik.hardware.MitavikHardware.TYPE_OUTPUT1;
import static mitavik.hardware.MitavikHardware.TYPE_OUTPUT2;
import static mitavik.hardware.MitavikHardware.TYPE_PWR_CABLE_CON;
import static mitavik.hardware.MitavikHardware.TYPE_SENSOR_AUTOMOTIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Test;

/** Runs on the stand-in device (stubs/device/run): each test writes the node files it reads. */
public class MitavikHardwareTest {

    /**
     * A prefix completed by a node suffix such as "input_1" or "output_2".
     */
    private static final String AUTOMOTIVE = "/sys/module/automotiveio/parameters/automotive_";
    private static final Path PRODUCT = Paths.get("/sys/module/device/parameters/product");
    private static final Path SIGNATURE = Paths.get("/sys/devices/platform/omap2_mcspi.1/spi1.0/signature");
    private static final Path HOLD_DOWN_TIME = Paths.get("/sys/module/twl_core/parameters/hold_down_time");

    private final MitavikHardware hardware = MitavikHardware.getInstance();

    private static void node(Path path, String value) throws IOException {
        Files.writeString(path, value);
    }

    /**
     * Gives all four input nodes the same value, so each position in inputStates shows only that
     * input's inversion rule.
     */
    private static void inputs(String value) throws IOException {
        for (String input : new String[] {"input_1", "input_2", "cradle", "wall"})
            node(Paths.get(AUTOMOTIVE + input), value);
    }

    /**
     * Keeps the order input 1, input 2, cradle, power cable, which the expected strings follow.
     */
    private int[] inputStates() {
        return new int[] {hardware.GetInputState(TYPE_INPUT1), hardware.GetInputState(TYPE_INPUT2),
                hardware.GetInputState(TYPE_CRADLE), hardware.GetInputState(TYPE_PWR_CABLE_CON)};
    }

    @Test
    public void inputsAreInvertedByProduct() throws IOException {
        // For A-317, raw "1" reads as [1, 0, 0, 1], so input 2 and the cradle are inverted while
        // input 1 and the power cable are not.
        node(PRODUCT, "A-317\n");
        inputs("1\n");
        assertEquals("[1, 0, 0, 1]", Arrays.toString(inputStates()));
        inputs("0\n");
        assertEquals("[0, 1, 1, 0]", Arrays.toString(inputStates()));

        // For B-200, "1" reads as [0, 0, 0, 1], so inputs 1 and 2 and the cradle are inverted.
        node(PRODUCT, "B-200\n");
        inputs("1\n");
        assertEquals("[0, 0, 0, 1]", Arrays.toString(inputStates()));
        inputs("0\n");
        assertEquals("[1, 1, 1, 0]", Arrays.toString(inputStates()));

        Files.delete(PRODUCT);
        // Without a product node, the raw "0" reads the same way as it does for B-200.
        assertEquals("[1, 1, 1, 0]", Arrays.toString(inputStates()));
    }

    @Test
    public void inputsOtherThanZeroOrOneAreNotInverted() throws IOException {
        node(PRODUCT, "B-200\n");
        inputs("2\n");
        // A value of 2 passes through unchanged, while text that does not parse as a number gives
        // -1.
        assertEquals("[2, 2, 2, 2]", Arrays.toString(inputStates()));
        inputs("NO\n");
        assertEquals("[-1, -1, -1, -1]", Arrays.toString(inputStates()));
        Files.delete(Paths.get(AUTOMOTIVE + "input_1"));
        assertEquals(-1, hardware.GetInputState(TYPE_INPUT1));
        // A type that is not an input also reads as -1.
        assertEquals(-1, hardware.GetInputState(TYPE_SENSOR_AUTOMOTIVE));
    }

    @Test
    public void analogInputIsReadInMillivolts() throws IOException {
        Path adcin0 = Paths.get("/sys/devices/platform/omap/omap_i2c.1/i2c-1/1-004a/twl4030_madc/adcin0_analog_in_mv");
        node(adcin0, "3312\n");
        assertEquals(3312, hardware.GetAnalogInput());
        Files.delete(adcin0);
        assertEquals(-1, hardware.GetAnalogInput());
    }

    @Test
    public void outputsWriteOnlyZeroOrOneToExistingNodes() throws IOException {
        Path output1 = Paths.get(AUTOMOTIVE + "output_1");
        Path output2 = Paths.get(AUTOMOTIVE + "output_2");
        node(output1, "0\n");
        hardware.SetOutputState(TYPE_OUTPUT1, 1);
        // The output node is written as bare "1", with no trailing newline.
        assertEquals("1", Files.readString(output1));
        hardware.SetOutputState(TYPE_OUTPUT1, 0);
        assertEquals("0", Files.readString(output1));
        hardware.SetOutputState(TYPE_OUTPUT1, 2);
        hardware.SetOutputState(TYPE_CRADLE, 1);
        assertEquals("0", Files.readString(output1));

        Files.deleteIfExists(output2);
        hardware.SetOutputState(TYPE_OUTPUT2, 1);
        // Setting an output whose node is missing does not create the node.
        assertFalse(Files.exists(output2));
    }

    @Test
    public void signatureModeIsSetAndReadBack() throws IOException {
        node(SIGNATURE, "0\n");
        hardware.setSignatureMode(true);
        // Unlike the outputs, the signature node is written with a trailing newline.
        assertEquals("1\n", Files.readString(SIGNATURE));
        assertEquals(1, hardware.getSignatureMode());
        hardware.setSignatureMode(false);
        assertEquals(0, hardware.getSignatureMode());

        Files.delete(SIGNATURE);
        hardware.setSignatureMode(true);
        // As with the outputs, a missing node stays missing and the read falls back to -1.
        assertFalse(Files.exists(SIGNATURE));
        assertEquals(-1, hardware.getSignatureMode());
    }

    @Test
    public void delayedPowerDownTimeBelowSevenSecondsIsIgnored() throws IOException {
        node(HOLD_DOWN_TIME, "10\n");
        hardware.SetDelayedPowerDownTime(30);
        assertEquals("30", Files.readString(HOLD_DOWN_TIME));
        assertEquals(30, hardware.GetDelayedPowerDownTime());
        hardware.SetDelayedPowerDownTime(6);
        assertEquals(30, hardware.GetDelayedPowerDownTime());
        Files.delete(HOLD_DOWN_TIME);
        assertEquals(-1, hardware.GetDelayedPowerDownTime());
    }

    @Test
    public void apiVersionIs13() {
        assertEquals(13, MitavikHardware.getInstance().getVersion());
    }
}
