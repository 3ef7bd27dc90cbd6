package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velnorel.res.InterfaceExeSolbeDorOperate;
import com.velnorel.webShareInterface.InterfaceServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the web platform's server registry, over the servers of a servers.json file.
 */
public class HostRegistry implements InterfaceExeSolbeDorOperate {
	private final List<HostServer> servers;

	public HostRegistry(List<HostServer> servers) {
		this.servers = servers;
		servers.forEach(server -> server.registry = this);
	}

	public static HostRegistry load(Path file) throws IOException {
		return new HostRegistry(Arrays.asList(new Gson().fromJson(Files.readString(file), HostServer[].class)));
	}

	public List<HostServer> getServers() {
		return servers;
	}

	@Override
	public HostServer getServerByHostId(String hostId) {
		for (HostServer server : servers) {
			if (server.getHostId().equals(hostId)) {
				return server;
			}
		}
		return null;
	}

	@Override
	public InterfaceServer findServerByGuid(byte[] guid) {
		for (HostServer server : servers) {
			if (Arrays.equals(server.getGuid().getBytes(), guid)) {
				return server;
			}
		}
		return null;
	}

	@Override
	public InterfaceServer getNewServer() {
		HostServer server = new HostServer();
		server.registry = this;
		return server;
	}

	@Override
	public Object converIpAddrToHbtIpaddr(InterfaceServer server) {
		return ((HostServer) server).ipAddrs();
	}

	/** The NIC is JSON with its name and an ipList. */
	@Override
	public String[] getIpStrListByStructNetworkNicStr(String nic) {
		return JsonParser.parseString(nic).getAsJsonObject().getAsJsonArray("ipList").asList().stream()
				.map(JsonElement::getAsString).toArray(String[]::new);
	}
}
