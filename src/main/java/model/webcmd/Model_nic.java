/*
 * Wraps one public String field, nic, with a getter and setter.
 */
package model.webcmd;

public class Model_nic {
	public String nic;

	public String getNic() {
		return nic;
	}

	public void setNic(String nic) {
		this.nic = nic;
	}
}
