// Stand-in for the host program (not available here): loads the plug-in through its start class,
// creates a node from KEY=VALUE arguments and calls the named operations one after another.
package hostexample;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HostExample {
	public static void main(String[] args) throws Exception {
		Class<?> pluginClass = Class.forName(System.getProperty("plugin.class", "alraTix.CiscoSwitchPlugin"));
		Object plugin = pluginClass.getDeclaredConstructor().newInstance();
		System.out.println("Properties:");
		for (Object property : (Object[]) pluginClass.getMethod("getPropertyDefinitions").invoke(plugin)) {
			System.out.println("  " + property);
		}
		System.out.println("Capabilities: " + pluginClass.getMethod("getCapabilities").invoke(plugin));

		Properties props = new Properties();
		List<String> operations = new ArrayList<>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			if (eq > 0 && !arg.startsWith("snmpWalk=")) {
				props.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
			} else {
				operations.add(arg);
			}
		}
		Object node;
		try {
			node = pluginClass.getMethod("createNode", Properties.class).invoke(plugin, props);
		} catch (InvocationTargetException e) {
			System.out.println("createNode: " + describe(e.getCause()));
			System.exit(1);
			return;
		}
		for (String operation : operations) {
			CompletableFuture<Object[]> answer = new CompletableFuture<>();
			NodeCommEventHandler handler = (result, error) -> {
				answer.complete(new Object[] { result, error });
				return 0;
			};
			try {
				if (operation.startsWith("snmpWalk=")) {
					node.getClass().getMethod("snmpWalk", NodeCommEventHandler.class, String.class)
							.invoke(node, handler, operation.substring(9));
				} else {
					node.getClass().getMethod(operation, NodeCommEventHandler.class).invoke(node, handler);
				}
				Object[] got = answer.get(15, TimeUnit.SECONDS);
				System.out.println(operation + ": " + (got[1] != null ? describe((Throwable) got[1]) : show(got[0])));
			} catch (TimeoutException e) {
				System.out.println(operation + ": no answer came");
			} catch (InvocationTargetException e) {
				System.out.println(operation + ": threw " + describe(e.getCause()));
			} catch (NoSuchMethodException e) {
				System.out.println(operation + ": no such operation");
			}
		}
		System.exit(0);
	}

	private static String describe(Throwable error) {
		return error.getClass().getSimpleName() + " " + error.getMessage();
	}

	private static String show(Object result) throws IllegalAccessException {
		if (result instanceof Collection<?> rows) {
			StringBuilder sb = new StringBuilder(rows.size() + " rows");
			rows.forEach(row -> sb.append("\n  ").append(row));
			return sb.toString();
		}
		StringBuilder sb = new StringBuilder();
		if (result != null) {
			for (Field field : result.getClass().getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					sb.append(field.getName()).append('=').append(field.get(result)).append(' ');
				}
			}
		}
		return sb.length() > 0 ? sb.toString().trim() : String.valueOf(result);
	}
}
