package com.teltavel.orbital.sdk.engine.pool;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.engine.http.HttpEngine;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TransactionProcessor.poolSize engines of the class named by engine.class, built from the
 * configuration when first needed. A processor takes one for a transaction and gives it back.
 */
public class EnginePool {

	/**
	 * engines holds every engine of the current pool and available holds the ones not taken. Both
	 * stay null until the first getEngine or resetPool, and the class lock guards them.
	 */
	private static List engines = null;
	private static List available = null;

	private EnginePool() {
	}

	/**
	 * Takes an engine, waiting while all of them are in use.
	 */
	public static synchronized HttpEngine getEngine() throws InitializationException {
		if (engines == null) {
			resetPool();
		}
		// A loop, not an if: after notifyAll another waiter may take the freed engine first.
		while (available.isEmpty()) {
			try {
				EnginePool.class.wait();
			} catch (InterruptedException e) {
				throw new InitializationException("Interrupted while waiting for an engine");
			}
		}
		return (HttpEngine) available.remove(0);
	}

	/**
	 * Gives an engine back; one of a pool that has since been reset is dropped.
	 */
	public static synchronized void releaseEngine(HttpEngine engine) {
		// A null engine, or one from a replaced pool, is ignored. That lets a processor call this
		// in finally even when it never got an engine.
		if (engines != null && engines.contains(engine)) {
			available.add(engine);
			EnginePool.class.notifyAll();
		}
	}

	/**
	 * Builds the pool again from the current configuration.
	 */
	public static synchronized void resetPool() throws InitializationException {
		Map config = Configurator.getInstance().getConfigurations();
		String engineClass = (String) config.get("engine.class");
		List newEngines = new ArrayList();
		try {
			// A missing or non-numeric size throws here. A size of zero or less builds a pool with
			// no engines, so getEngine waits until a later reset.
			int size = Integer.parseInt((String) config.get("TransactionProcessor.poolSize"));
			for (int i = 0; i < size; i++) {
				newEngines.add(Class.forName(engineClass).newInstance());
			}
		} catch (Exception e) {
			throw new InitializationException("Unable to build the engine pool of [" + engineClass + "]: " + e);
		}
		// The fields change only after every engine is built, so a failure keeps the old pool.
		engines = newEngines;
		available = new ArrayList(newEngines);
		// Wakes waiting callers so they can take engines from the new pool.
		EnginePool.class.notifyAll();
	}

	public static synchronized int getAvailableEngineCount() {
		return available == null ? 0 : available.size();
	}
}
