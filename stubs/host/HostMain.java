package host;

import com.google.gson.Gson;
import com.velnorel.eventCenter.EventDispatch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import model.RoseObject;

import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructCmd;

import solbedor.SolbeDorCacheImpl;
import solbedor.SolbeDorManager;

import struct.StructStructByte;

/**
 * Stand-in for the web platform that loads the plug-in: starts it, sends each server of
 * servers.json (the first argument) its initialize and, when logged on, its login event, then
 * runs one command a line from standard input and prints each result as JSON:
 * cmd HOST JSON, cmdnew HOST JSON, login HOST, disconnect HOST, broadcast HOST CMDID [JSON],
 * resource HOST. Blank lines and lines that start with # are printed as they are.
 */
public class HostMain {
	private static final Gson gson = new Gson();

	public static void main(String[] args) throws IOException {
		HostRegistry registry = HostRegistry.load(Paths.get(args.length > 0 ? args[0] : "stubs/servers.json"));
		SolbeDorManager.initialize();
		for (HostServer server : registry.getServers()) {
			EventDispatch.getEvent(2).initialize(server, null);
			if (server.isLogon()) {
				EventDispatch.getEvent(2).login(server, null);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; null != (line = in.readLine());) {
			if (line.isBlank() || line.startsWith("#")) {
				System.out.println(line);
				continue;
			}
			try {
				System.out.println(run(registry, line.split(" ", 3)));
			} catch (RuntimeException e) {
				System.out.println("error " + e);
			}
		}
	}

	private static String run(HostRegistry registry, String[] cmd) {
		HostServer server = registry.getServerByHostId(cmd[1]);
		RoseObject ret = new RoseObject();
		switch (cmd[0]) {
		case "cmd":
			return gson.toJson(SolbeDorManager.DoCommond(server, cmd[2], registry));
		case "cmdnew":
			int code = SolbeDorManager.DoCommond(server, cmd[2], registry, ret);
			return code + " " + gson.toJson(ret.tag_o);
		case "login":
			return String.valueOf(EventDispatch.getEvent(2).login(server, null));
		case "disconnect":
			return String.valueOf(EventDispatch.getEvent(3).disConnect(server, null));
		case "broadcast":
			String[] msg = cmd[2].split(" ", 2);
			int cmdId = Integer.parseInt(msg[0]);
			StructBase data = msg.length > 1 ? gson.fromJson(msg[1], StructCmd.newData(cmdId).getClass()) : null;
			byte[] frame = new StructCmd(cmdId, null, data).toByteArray().getByteArray();
			return gson.toJson(EventDispatch.getEvent(4).resBoardCast(server, new StructStructByte(frame)));
		case "resource":
			SolbeDorCacheImpl cache = SolbeDorManager.getResourceCache(server);
			return cache.loadData() + " " + gson.toJson(cache.getHbtInfoGrpList());
		default:
			return "unknown command " + cmd[0];
		}
	}
}
