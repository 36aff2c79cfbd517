/*
 * Merges several member scopes into one by handing every lookup to each inner scope in list order.
 * Each method first passes its arguments to ParameterChecks.checkNotNull. Lookups that take a
 * result collection let every inner scope append to that same collection. The name getters instead
 * gather each scope's names into a new list through CollectionUtils.addAll, so result order
 * follows the order of innerScopes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.e;

public final class CompositeMemberScope implements MemberScope {

    @NonNull2
    public final List<MemberScope> innerScopes;

    public CompositeMemberScope(@NonNull2 List<? extends MemberScope> innerScopes) {
        ParameterChecks.checkNotNull(innerScopes, "inner");
        // The caller's list is kept by reference under an unchecked cast, so later changes the
        // caller makes to it change which scopes this one delegates to.
        this.innerScopes = (List<MemberScope>) innerScopes;
    }

    @Override
    public void addFunctionsByName(@NonNull2 ClassDescriptor classDescriptor, @NonNull2 Name name, @NonNull2 Collection<e> collection) {
        ParameterChecks.checkNotNull(classDescriptor, "thisDescriptor");
        ParameterChecks.checkNotNull(name, "name");
        ParameterChecks.checkNotNull(collection, "result");
        // Nothing is cleared or deduplicated here, so whatever each inner scope adds builds up in
        // the caller's collection.
        Iterator<MemberScope> it = this.innerScopes.iterator();
        while (it.hasNext()) {
            it.next().addFunctionsByName(classDescriptor, name, collection);
        }
    }

    @Override
    public void addAllDescriptors(@NonNull2 ClassDescriptor classDescriptor, @NonNull2 List<DeclarationDescriptor> list) {
        ParameterChecks.checkNotNull(classDescriptor, "thisDescriptor");
        ParameterChecks.checkNotNull(list, "result");
        Iterator<MemberScope> it = this.innerScopes.iterator();
        while (it.hasNext()) {
            it.next().addAllDescriptors(classDescriptor, list);
        }
    }

    @Override
    @NonNull2
    public List<Name> getFunctionNames(@NonNull2 ClassDescriptor classDescriptor) {
        ParameterChecks.checkNotNull(classDescriptor, "thisDescriptor");
        List<MemberScope> list = this.innerScopes;
        // A fresh list is built on every call, so callers may change it without touching the inner
        // scopes.
        ArrayList arrayList = new ArrayList();
        Iterator<MemberScope> it = list.iterator();
        while (it.hasNext()) {
            CollectionUtils.addAll(arrayList, ((MemberScope) it.next()).getFunctionNames(classDescriptor));
        }
        return arrayList;
    }

    @Override
    public void addVariablesByName(@NonNull2 ClassDescriptor classDescriptor, @NonNull2 Name name, @NonNull2 Collection<e> collection) {
        ParameterChecks.checkNotNull(classDescriptor, "thisDescriptor");
        ParameterChecks.checkNotNull(name, "name");
        ParameterChecks.checkNotNull(collection, "result");
        Iterator<MemberScope> it = this.innerScopes.iterator();
        while (it.hasNext()) {
            it.next().addVariablesByName(classDescriptor, name, collection);
        }
    }

    @Override
    @NonNull2
    public List<Name> getVariableNames(@NonNull2 ClassDescriptor classDescriptor) {
        ParameterChecks.checkNotNull(classDescriptor, "thisDescriptor");
        List<MemberScope> list = this.innerScopes;
        ArrayList arrayList = new ArrayList();
        Iterator<MemberScope> it = list.iterator();
        while (it.hasNext()) {
            CollectionUtils.addAll(arrayList, ((MemberScope) it.next()).getVariableNames(classDescriptor));
        }
        return arrayList;
    }
}
