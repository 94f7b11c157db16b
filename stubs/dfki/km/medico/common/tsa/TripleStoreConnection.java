/*
 * Stand-in for the triple-store access library's connection, which can't be had.
 * It hands the work to RDF2Go's Sesame adapter over a Sesame memory store.
 */
package dfki.km.medico.common.tsa;

import java.io.File;

import org.ontoware.rdf2go.model.Model;
import org.ontoware.rdf2go.model.ModelSet;
import org.openrdf.rdf2go.RepositoryModel;
import org.openrdf.rdf2go.RepositoryModelSet;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.rio.RDFFormat;
import org.openrdf.sail.memory.MemoryStore;

public class TripleStoreConnection {

	private final ModelSet modelSet;
	private final Model model;

	/**
	 * @param dataFile the TriG file loaded when the store is empty
	 * @param storeDir the folder where the store persists, or null for a store in memory only
	 */
	TripleStoreConnection(String dataFile, String storeDir) throws Exception {
		Repository repository = new SailRepository(storeDir == null ? new MemoryStore() : new MemoryStore(new File(storeDir)));
		repository.initialize();
		RepositoryConnection connection = repository.getConnection();
		try {
			if (connection.isEmpty()) {
				File file = new File(dataFile);
				connection.add(file, file.toURI().toString(), RDFFormat.TRIG);
			}
		} finally {
			connection.close();
		}
		this.modelSet = new RepositoryModelSet(repository);
		this.modelSet.open();
		// No context: its queries see the statements of every graph.
		this.model = new RepositoryModel(repository);
		this.model.open();
	}

	/**
	 * @return the store's named graphs
	 */
	public ModelSet getModelSet() {
		return modelSet;
	}

	/**
	 * @return a model over the whole store
	 */
	public Model getModel() {
		return model;
	}
}
