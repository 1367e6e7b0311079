// Prints what MitavikHardware reads from the device's nodes. Run it from the project's root, after
// the build, on the stand-in device:
//   stubs/device/run java -cp "$PWD/target/classes" "$PWD/examples/HardwareStatus.java"
import mitavik.hardware.MitavikHardware;

public class HardwareStatus {
    public static void main(String[] args) {
        MitavikHardware hardware = MitavikHardware.getInstance();
        System.out.println("API version: " + hardware.getVersion());
        System.out.println("input 1: " + hardware.GetInputState(MitavikHardware.TYPE_INPUT1));
        System.out.println("input 2: " + hardware.GetInputState(MitavikHardware.TYPE_INPUT2));
        System.out.println("cradle: " + hardware.GetInputState(MitavikHardware.TYPE_CRADLE));
        System.out.println("power cable: " + hardware.GetInputState(MitavikHardware.TYPE_PWR_CABLE_CON));
        System.out.println("analog input (mV): " + hardware.GetAnalogInput());
        System.out.println("signature mode: " + hardware.getSignatureMode());
        System.out.println("delayed power-down time (s): " + hardware.GetDelayedPowerDownTime());
    }
}
