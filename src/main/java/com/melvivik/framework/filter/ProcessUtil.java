/*
 * Checks for and force-ends processes by name, choosing Windows commands or Java's process list
 * from the operating system EnvParameters reports.
 */
package com.melvivik.framework.filter;

import com.melvivik.framework.core.EnvParameters;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Finds and ends processes by name: on Windows by image name through tasklist and taskkill,
 * elsewhere by the exact file name of the running program.
 */
public class ProcessUtil {

	public static boolean isProcessRunning(String name) {
		if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {
			// Matching is a case-insensitive substring of tasklist's output; a failed command
			// gives "" and so false.
			return run("tasklist", "/FI", "IMAGENAME eq " + name, "/NH").toLowerCase().contains(name.toLowerCase());
		}
		return processes(name).findAny().isPresent();
	}

	public static void killProcess(String name) {
		if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {
			run("taskkill", "/F", "/IM", name);
		} else {
			processes(name).forEach(ProcessHandle::destroyForcibly);
		}
	}

	private static Stream<ProcessHandle> processes(String name) {
		// Only an exact file-name match counts, so "chrome" does not match "chromedriver";
		// processes whose command is unreadable are left out.
		return ProcessHandle.allProcesses().filter(p -> p.info().command()
				.map(command -> Paths.get(command).getFileName().toString().equals(name)).orElse(false));
	}

	private static String run(String... command) {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Output is read to the end before waitFor so a full pipe cannot stall the child;
			// stderr is merged into it.
			process.getInputStream().transferTo(output);
			process.waitFor();
			return output.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
