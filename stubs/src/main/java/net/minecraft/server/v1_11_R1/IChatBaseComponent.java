// Stand-in for the Minecraft 1.11 server and its API (not the real one): only what the plug-in calls.
package net.minecraft.server.v1_11_R1;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Parses a JSON text component (JSON is read as YAML). */
		public static IChatBaseComponent a(String json) {
			final Object text = ((Map<?, ?>) new Yaml().load(json)).get("text");
			return new IChatBaseComponent() {
				public String getText() {
					return String.valueOf(text);
				}
			};
		}
	}
}
