/*
 * Invocation handler behind the lazy strategies' proxies, which forwards every call to the wrapped
 * global value list. Before a listed data method runs, it calls the list's initialize with flag
 * true and the context found among that call's arguments. An explicit initialize call through the
 * proxy that comes first runs directly and marks the list as loaded, so later data calls skip the
 * lazy step. The initialized flag is shared with the polling subclass, which overrides
 * executeInitialize.
 */
package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.MetaDataException;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class LazyInitializationInvocationHandler<CONTEXT extends MetaDataContext> implements InvocationHandler {

    protected final GlobalValueList<CONTEXT> target;
    protected boolean initialized;
    /**
     * Only these method names trigger the lazy load; any other method is forwarded without it.
     */
    protected Set<String> lazyInitializationMethodNames = Stream.of("getColumnCount", "getRowCount", "getValue", "getOriginalValue", "getImmutableColumn", "getRow", "getRows", "filter",
            "filterByRegexp", "getCellValuesByRegexp", "asTransferObject", "createAttributeValueMappingsSnapshot", "refresh")
            .collect(Collectors.toSet());

    LazyInitializationInvocationHandler(GlobalValueList<CONTEXT> target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        synchronized (this) {
            // Holding the lock for the check and the call keeps two early initialize calls from
            // both running on the target.
            if (method.getName().equals("initialize") && !initialized) {
                Object result = executeInvoke(method, target, args);
                initialized = true;
                return result;
            }
        }

        // the context used for lazy initialization is taken from the last argument (single or varargs)
        if (lazyInitializationMethodNames.contains(method.getName())) {
            CONTEXT context = null;
            if (args != null && args.length > 0) {
                // A varargs context array counts through its first element; an empty array leaves
                // the context null.
                if (MetaDataContext[].class.isInstance(args[args.length - 1])) {
                    MetaDataContext[] contexts = (MetaDataContext[]) args[args.length - 1];
                    if (contexts.length > 0) {
                        context = (CONTEXT) contexts[0];
                    }
                }
                if (MetaDataContext.class.isInstance(args[args.length - 1])) {
                    context = (CONTEXT) args[args.length - 1];
                }
            }
            // Runs even when no context was found, so initialize can receive null.
            executeInitialize(context);
        }
        return executeInvoke(method, target, args);
    }

    protected synchronized void executeInitialize(CONTEXT context) {
        if (!initialized) {
            target.initialize(true, context);
            initialized = true;
        }
    }

    private Object executeInvoke(Method method, final GlobalValueList<CONTEXT> target, Object[] args) throws MetaDataException {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new MetaDataException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            // handleException always throws, so the null return after the try is never reached.
            handleException(e);
        }
        return null;
    }

    private void handleException(InvocationTargetException e) throws MetaDataException {
        final Throwable target = e.getTargetException();
        if (target == null) {
            throw new MetaDataException(e.getMessage(), e);
        }
        if (target instanceof MetaDataException) {
            throw (MetaDataException) target;
        }
        throw new MetaDataException(target.getMessage(), target);
    }
}
