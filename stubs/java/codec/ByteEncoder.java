// Stand-in for the codec.ByteEncoder the app calls (served by no registry): base64 text of the
// bytes, handed on to the JDK's java.util.Base64.
package codec;

import java.util.Base64;

public class ByteEncoder {

	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
